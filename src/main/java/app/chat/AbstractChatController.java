/*
 * Abstract base for ChatController with an empty body, so every interface method is left to
 * subclasses.
 */
package app.chat;

public abstract class AbstractChatController implements ChatController {}
