package instance

typealias FixedValue<T> = dagger.internal.InstanceFactory<T>
