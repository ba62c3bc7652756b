package app.auth.model

/** The kinds of second-factor device, as the sign-in calls name them. */
typealias MfaDeviceType = auth.mgmt.MfaDeviceType
