package app.content

import app.chat.Route

/** Which of the conversation's routes the chat screen fills: Home's greeting or Chat's thread. */
class ContentSlot(val route: Route)
