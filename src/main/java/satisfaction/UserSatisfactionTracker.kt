package satisfaction

typealias UserSatisfactionTracker = app.survey.UserSatisfactionManager
