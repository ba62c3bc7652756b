package o9

import g.PromptsUseCase

/** The credentials to fetch the Home route's suggestions with, or null when none are to be fetched. */
suspend fun credentialsOf(useCase: PromptsUseCase) = useCase.credentials()
