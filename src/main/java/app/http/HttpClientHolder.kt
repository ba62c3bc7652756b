package app.http

import okhttp3.OkHttpClient

/** The HTTP client that panel route children load with. */
class HttpClientHolder(val client: OkHttpClient)
