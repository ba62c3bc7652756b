package result

typealias Success = app.result.Success
typealias Failure = app.result.Failure
