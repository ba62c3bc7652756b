package Hb

typealias a_2 = logging.LogLevel
