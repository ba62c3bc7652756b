package links

/** The link of a media item's preview, from its id, on the backend's asset host. */
fun previewUrl(id: String): String = "${app.grpc.Transport.address().trimEnd('/')}/media/$id/preview"
