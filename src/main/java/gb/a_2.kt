package gb

typealias a_2<T> = javax.inject.Provider<T>
