/*
 * A ChatAction subtype with no fields or behaviour of its own.
 */
package app.chat;

public final class ActionNone extends ChatAction {
}
