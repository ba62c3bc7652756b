package f

/** The history controllers' provider type: Dagger's own (only get() is called). */
typealias x_2<T> = dagger.internal.Provider<T>
