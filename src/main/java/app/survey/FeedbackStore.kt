/*
 * Flag lookups are delegated to the given repository, while satisfaction integers live in the
 * private user_satisfaction preferences file.
 */
package app.survey

import android.content.Context

/** The survey's settings: the feature flags, and the satisfaction values kept in the app's preferences. */
class FeedbackStore(context: Context, flags: FlagRepository) : FlagRepository by flags {
    private val preferences = context.getSharedPreferences("user_satisfaction", Context.MODE_PRIVATE)

    fun getInt(key: UserSatisfactionKey, default: Int): Int = preferences.getInt(key.name, default)

    fun putInt(key: UserSatisfactionKey, value: Int) {
        // commit writes synchronously and blocks the caller until saved; its success result is
        // dropped.
        preferences.edit().putInt(key.name, value).commit()
    }
}
