/*
 * Constant names are the preference keys, so renaming one loses its stored value.
 */
package app.survey

/** The names the satisfaction values are stored under. */
enum class UserSatisfactionKey {
    USER_SATISFACTION_POINTS,
    USER_SATISFACTION_POINTS_TO_SHOW_RATE,
    USER_SATISFACTION_SURVEY_RATING,
}
