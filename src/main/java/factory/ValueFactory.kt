package factory

typealias ValueFactory<T> = dagger.internal.Factory<T>
