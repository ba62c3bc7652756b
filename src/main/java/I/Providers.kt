package I

/** The history controllers' provider type: Dagger's own (only get() is called). */
typealias f_2<T> = dagger.internal.Provider<T>
