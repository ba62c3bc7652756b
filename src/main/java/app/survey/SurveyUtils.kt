/*
 * Stateless helpers: string joins in fixed orders, JSON token names, scaled rounding and hashing,
 * small factories, and wrappers that make a fixed sequence of calls on their arguments. Each
 * method works only on its arguments, so calls can come in any order.
 */
package app.survey

import com.squareup.wire.ProtoReader
import java.time.Clock
import java.time.Instant
import java.util.UUID

public object SurveyUtils {
    public fun writeThreeBooleans(writer: l2.t_2, a: Boolean, b: Boolean, c: Boolean) {
        writer.q(a)
        writer.q(b)
        writer.q(c)
    }

    /**
     * The calls run in this order: a0 on writer, then k0 on other, then q on writer. The result is
     * k0's, taken before doneRef is passed to q.
     */
    public fun writeIntThenCheck(writer: l2.t_2, intValue: Int, other: l2.t_2, doneRef: Boolean): Boolean {
        writer.a0(intValue)
        val nextTag = o9.u0_2.k0(other)
        writer.q(doneRef)
        return nextTag
    }

    public fun joinThree(a: String, b: String, c: String): String {
        return a + b + c
    }

    /**
     * Codes 1 to 10 give their names; any other code, such as 0 or 11, gives the four-letter
     * string "null", not a null reference.
     */
    public fun tokenName(token: Int): String {
        return when (token) {
            1 -> "BEGIN_ARRAY"
            2 -> "END_ARRAY"
            3 -> "BEGIN_OBJECT"
            4 -> "END_OBJECT"
            5 -> "NAME"
            6 -> "STRING"
            7 -> "NUMBER"
            8 -> "BOOLEAN"
            9 -> "NULL"
            10 -> "END_DOCUMENT"
            else -> "null"
        }
    }

    /**
     * Codes 1 to 4 map to themselves; anything else, such as 0 or 5, throws NullPointerException.
     */
    public fun mapToCode(state: Int): Int {
        return when (state) {
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            else -> throw NullPointerException()
        }
    }

    /**
     * Adds, then scales, then Math.round rounds half up: (0.25f + 0f) * 2f = 0.5f gives 1, and
     * -0.5f gives 0.
     */
    public fun roundScaled(a: Float, b: Float, scale: Float): Int {
        return Math.round((a + b) * scale)
    }

    /**
     * Float.hashCode is built from the float's bits, so 0.0f and -0.0f hash differently; the
     * product wraps on Int overflow.
     */
    public fun hashFloatScaled(hash: Int, value: Float, multiplier: Int): Int {
        return (value.hashCode() + hash) * multiplier
    }

    /**
     * Long.hashCode XORs the high and low 32 bits: value 1L, hash 0 and multiplier 31 give 31.
     */
    public fun hashLongScaled(hash: Int, value: Long, multiplier: Int): Int {
        return (value.hashCode() + hash) * multiplier
    }

    public fun readMessage(reader: l2.t_2): D1.m_2 {
        val out = D1.m_2()
        reader.l0(out)
        return out
    }

    public fun beginField(rule: Int, left: l2.t_2, restore: Boolean): Qc.g_2 {
        left.a0(rule)
        left.q(restore)
        return Qc.g_2()
    }

    /**
     * Returns the exception without throwing it, and it carries no message.
     */
    public fun castError(v: Any): ClassCastException {
        return ClassCastException()
    }

    public fun formatIntPair(first: Int, second: Int, prefix: String, separator: String): String {
        return StringBuilder(prefix).append(first).append(separator).append(second).toString()
    }

    /**
     * The string comes first: (7, "id") gives "id7".
     */
    public fun concatIntString(first: Int, second: String): String {
        val buffer = StringBuilder()
        buffer.append(second)
        buffer.append(first)
        return buffer.toString()
    }

    /**
     * A null first is appended as "null": (null, "x") gives "xnull".
     */
    public fun concatObject(first: Any?, second: String): String {
        val b = StringBuilder()
        b.append(second)
        b.append(first)
        return b.toString()
    }

    public fun randomUuid(u: String): String {
        return UUID.randomUUID().toString()
    }

    public fun concatTwo(a: String, b: String): String {
        return a + b
    }

    /**
     * The Long goes between the strings: ("a", "b", 5L) gives "a5b".
     */
    public fun concatLong(a: String, b: String, c: Long): String {
        return StringBuilder(a).append(c).append(b).toString()
    }

    public fun concatThree(a: String, b: String, c: String): String {
        return a + b + c
    }

    public fun joinFour(p1: String, p2: String, p3: String, p4: String): String {
        return StringBuilder(p1).append(p2).append(p3).append(p4).toString()
    }

    public fun joinFive(p1: String, p2: String, p3: String, p4: String, p5: String): String {
        return StringBuilder(p1).append(p2).append(p3).append(p4).append(p5).toString()
    }

    public fun appendBuilder(prefix: String, builder: StringBuilder): String {
        return StringBuilder(prefix).append(builder).toString()
    }

    /**
     * Appends to the caller's builder, so dest keeps the change, and returns all of dest's text,
     * not just the two new values.
     */
    public fun appendIntChar(dest: StringBuilder, intVal: Int, charVal: Char): String {
        dest.append(intVal)
        dest.append(charVal)
        return dest.toString()
    }

    /**
     * Same shape as writeIntThenCheck: a0 on reader, U on left with endTag, then q on reader. The
     * string from U is returned.
     */
    public fun readStringAt(reader: l2.t_2, beginTag: Int, endTag: Int, left: l2.t_2, restore: Boolean): String {
        reader.a0(beginTag)
        val captured = E7.i_2.U(left, endTag)
        reader.q(restore)
        return captured
    }

    public fun buildMixed(prefix: String, a: Int, mid: String, b: Int, suffix: String): StringBuilder {
        return StringBuilder(prefix).append(a).append(mid).append(b).append(suffix)
    }

    public fun buildLong(prefix: String, suffix: String, value: Long): StringBuilder {
        return StringBuilder(prefix).append(value).append(suffix)
    }

    public fun nowInstant(tag: String): Instant {
        return Clock.systemUTC().instant()
    }

    public fun newList(hint: ProtoReader, dest: String): ArrayList<Any> {
        return ArrayList()
    }

    public fun wrapTimestamp(ms: Long, store: l2.F_2): l2.A0_2 {
        return store.a(E2.w_2(ms))
    }

    /**
     * Only 0 throws; every other value, negative ones included, passes.
     */
    public fun checkNotNull(value: Int) {
        if (value == 0) throw NullPointerException()
    }

    public fun checkNotNullMessage(value: Int, message: String) {
        if (value == 0) throw NullPointerException(message)
    }
}
