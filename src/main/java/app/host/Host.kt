package app.host

import app.data.DataSource

/** A host part that a start-up initialiser sets up. */
interface Host : DataSource
