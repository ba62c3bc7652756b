package app.inject

typealias ValueSupplier<T> = dagger.internal.Provider<T>

typealias InstanceHolder = inject.ValueHolder
