package app.host

import app.data.Initializable

/** A host part that a start-up initialiser sets up. */
interface Host : Initializable
