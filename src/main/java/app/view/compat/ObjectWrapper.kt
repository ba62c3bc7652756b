/*
 * Wraps one untyped value and reinterprets it on each call, so an instance only supports the
 * operations that match the type its constructor stored. The constructors and initFor choose that
 * type: a copied Bundle for the notification-parameter readers, a parsed XML root element for the
 * mapping loaders, a ViewStructure for the view setters, a ContentInfo.Builder, a registry, or a
 * continuation for the callback pair. Calling a method whose type does not match the value fails
 * with ClassCastException. The notification readers all go through getRawValue, which resolves the
 * short and long key forms, and getLocalizedString chains several of them.
 */
package app.view.compat

import android.content.ClipData
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo
import android.view.ViewStructure
import android.view.accessibility.AccessibilityNodeInfo
import androidx.work.impl.WorkDatabase
import bf.X0_2
import com.android.billingclient.api.ProxyBillingActivityV2
import java.io.InputStream
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.MissingFormatArgumentException
import java.util.Optional
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import javax.xml.parsers.DocumentBuilderFactory
import org.json.JSONArray
import org.json.JSONException
import org.w3c.dom.Element
import org.w3c.dom.NodeList

/**
 * Holds a single object in [value]; each operation casts it to the type it works on.
 */
class ObjectWrapper : ContentBuilder, U4.d_2, b1.y0_2, d7.h_2, e1.a_2, m3.r_2, N8.c_2, lf.g_2, lf.h_2, lf.l_2, B0.b_2,
    x5.d_2 {
    /**
     * Every method casts this value, so a value of the wrong type only shows up as a
     * ClassCastException at the call.
     */
    @JvmField
    var value: Any? = null

    constructor(value: Any?) { this.value = value }

    constructor(workDatabase: WorkDatabase) { value = workDatabase }
    /**
     * Stores a copy, so later changes to the caller's Bundle do not reach the parameter readers.
     */
    constructor(bundle: Bundle) { value = Bundle(bundle) }
    constructor(arg0: Int) { initFor(arg0) }
    constructor(arg0: InputStream, arg1: String) {
        // Any parse or configuration failure, including an I/O error from the stream, is rethrown
        // as X0_2 with arg1 and the cause.
        try {
            val documentBuilderFactory = DocumentBuilderFactory.newInstance()
            documentBuilderFactory.isIgnoringElementContentWhitespace = true
            documentBuilderFactory.isIgnoringComments = true
            // Only the root element is kept; the mapping loaders search beneath it by tag name.
            value = documentBuilderFactory.newDocumentBuilder().parse(arg0).documentElement
        } catch (exception: Exception) {
            throw X0_2(arg1, exception)
        }
    }
    constructor(arg0: ClipData, arg1: Int) { value = N4.h_2.l(arg0, arg1) }
    constructor(arg0: b1.b0_2) { initWithRegistry(arg0) }
    constructor()

    companion object {
        @JvmStatic
        fun hasNotificationFlag(bundle: Bundle): Boolean {
            // Returns true when either the short key or its gcm.notification. form holds exactly
            // "1"; a value such as "true" or "0" gives false.
            return "1" == bundle.getString("gcm.n.e") ||
                    "1" == bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))
        }

        @JvmStatic
        fun obtainCollectionItemInfo(selected: Boolean, rowIndex: Int, rowSpan: Int, columnIndex: Int, columnSpan: Int): ObjectWrapper {
            // Heading is fixed to false, and selected goes in as the last argument.
            return ObjectWrapper(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected))
        }

        @JvmStatic
        fun wrapViewStructure(structure: ViewStructure): ObjectWrapper {
            return ObjectWrapper(structure)
        }

        @JvmStatic
        fun stripNotificationPrefix(key: String): String {
            // 6 is the length of "gcm.n.", so "gcm.n.title" becomes "title". Any other key,
            // including the long gcm.notification. form, comes back unchanged.
            return if (key.startsWith("gcm.n.")) key.substring(6) else key
        }
    }

    fun createWithDelegate(arg0: U2.G_2, arg1: U2.u_2, arg2: Long): U2.e0_2 {
        return (value as W2.z_2).c(arg0, arg1, arg2)
    }

    fun computeInTransaction(arg0: Int): Int {
        // Passes WorkDatabase.n a t6.c_2 built from this wrapper and arg0, then narrows the
        // returned Number to Int.
        val result = (value as WorkDatabase).n(t6.c_2(this, arg0))
        return (result as Number).toInt()
    }

    fun copyWithoutGoogleKeys(): Bundle {
        val src = value as Bundle
        // Keys are removed from the copy while the source's key set is iterated, so the set being
        // walked never changes. For example, {from, google.c.a.e, gcm.n.title} becomes {from,
        // google.c.a.e}.
        val dest = Bundle(src)
        // keeps only "google.c.a." keys and "from"
        src.keySet().forEach { key ->
            if (key.startsWith("google.c.a.") || key == "from") {
                // keep
            } else {
                dest.remove(key)
            }
        }
        return dest
    }

    fun loadSymbolMappings(charMap: Array<String?>, symbolMap: Array<String?>?) {
        // If there is no CharacterToSymbolMappings element, both arrays stay untouched. Otherwise
        // the first such element is used and every Map beneath it, at any depth, is read.
        val symbolMappingsElement = (value as Element).getElementsByTagName("CharacterToSymbolMappings").item(0) as Element?
        if (symbolMappingsElement != null) {
            val tagName = "Map"
            val symbolMappingElement: NodeList = symbolMappingsElement.getElementsByTagName(tagName)
            for (i in 0 until symbolMappingElement.length) {
                val element = symbolMappingElement.item(i) as Element
                val hexCode = element.getAttribute("char")
                val symbol = element.getAttribute("symbol")
                val text = element.getAttribute("text")
                // The checks run in order, so a Map that lacks both char and symbol reports char.
                // A missing attribute and an empty one both read as "" here.
                if (hexCode == "") {
                    throw X0_2("TeXFormulaSettings.xml", element.tagName, "char", null)
                }
                if (symbol == "") {
                    throw X0_2("TeXFormulaSettings.xml", element.tagName, "symbol", null)
                }
                // char must be exactly one character, and its code is the array index: char "A"
                // with symbol "alpha" sets charMap[65]. A code that is not below charMap.size
                // throws ArrayIndexOutOfBoundsException.
                if (hexCode.length != 1) {
                    throw X0_2("TeXFormulaSettings.xml", element.tagName, "char", "must have a value that contains exactly 1 character!")
                }
                charMap[hexCode[0].toInt()] = symbol
                // symbolMap is optional and receives text only when that attribute is non-empty,
                // so earlier entries survive for chars that have no text.
                if (symbolMap != null && text != "") {
                    symbolMap[hexCode[0].toInt()] = text
                }
            }
        }
    }

    /**
     * Follows the same steps and failure rules as loadSymbolMappings, but reads
     * CharacterToFormulaMappings and the formula attribute in place of symbol.
     */
    fun loadFormulaMappings(charMap: Array<String?>, formulaMap: Array<String?>?) {
        val symbolMappingsElement = (value as Element).getElementsByTagName("CharacterToFormulaMappings").item(0) as Element?
        if (symbolMappingsElement != null) {
            val tagName = "Map"
            val formulaMappingElement: NodeList = symbolMappingsElement.getElementsByTagName(tagName)
            for (i in 0 until formulaMappingElement.length) {
                val element = formulaMappingElement.item(i) as Element
                val hexCode = element.getAttribute("char")
                val formula = element.getAttribute("formula")
                val text = element.getAttribute("text")
                if (hexCode == "") {
                    throw X0_2("TeXFormulaSettings.xml", element.tagName, "char", null)
                }
                if (formula == "") {
                    throw X0_2("TeXFormulaSettings.xml", element.tagName, "formula", null)
                }
                if (hexCode.length != 1) {
                    throw X0_2("TeXFormulaSettings.xml", element.tagName, "char", "must have a value that contains exactly 1 character!")
                }
                charMap[hexCode[0].toInt()] = formula
                if (formulaMap != null && text != "") {
                    formulaMap[hexCode[0].toInt()] = text
                }
            }
        }
    }

    fun setViewClassName(className: String) {
        (value as ViewStructure).setClassName(className)
    }

    fun setViewContentDescription(contentDescription: String) { (value as ViewStructure).setContentDescription(contentDescription) }

    /**
     * Both scroll offsets are passed as 0.
     */
    fun setViewDimens(left: Int, top: Int, width: Int, height: Int) {
        (value as ViewStructure).setDimens(left, top, 0, 0, width, height)
    }

    /**
     * The package and type names are left null; only the entry name goes with the id.
     */
    fun setViewId(viewId: Int, entryName: String) {
        (value as ViewStructure).setId(viewId, null, null, entryName)
    }

    fun setViewText(text: CharSequence) { (value as ViewStructure).setText(text) }

    /**
     * Foreground colour, background colour and style flags are all passed as 0.
     */
    fun setViewTextStyle(textSize: Float) {
        (value as ViewStructure).setTextStyle(textSize, 0, 0, 0)
    }

    fun getViewStructure(): ViewStructure = value as ViewStructure

    override fun buildContentInfo(): ContentPayload { return ContentPayload(U2.h_2((value as ContentInfo.Builder).build())) }

    /**
     * Enqueues the call with a V0.b0_2 callback built around the lf.i_2 wrapper, and returns that
     * wrapper at once, before any response arrives.
     */
    override fun adapt(arg0: lf.e): Any { val call = arg0 as lf.y_2; val x = lf.i_2(call); call.enqueue(V0.b0_2(11, x)); return x }

    override fun apply(arg0: Any?): Z8.b_2 {
        return e1.i_2.c((value as K0.a_2).apply(arg0))
    }

    override fun b(arg0: Any?): Any? {
        // Optional.ofNullable turns a null result into an empty Optional instead of failing.
        return Optional.ofNullable((value as lf.l_2).b(arg0 as app.pair.N_2))
    }

    override fun setExtras(extras: Bundle) {
        N4.h_2.w(value as ContentInfo.Builder, extras)
    }

    override fun clear() {}

    /**
     * If the result receiver is set, it gets the code derived from e.Y, along with the response
     * extras, or null extras when there is no response. The warning is skipped only when e.x is -1
     * and the code is 0. The activity finishes in every case.
     */
    override fun d(arg0: Any?) {
        val e = arg0 as B0.a_2
        val activity = value as ProxyBillingActivityV2
        val response = e.Y
        val code = com.google.android.gms.internal.play_billing.u_2.e(response, "ProxyBillingActivityV2").a
        val resultReceiver = activity.m0
        if (resultReceiver != null) {
            resultReceiver.send(code, response?.extras)
        }
        if (e.x != -1 || code != 0) {
            com.google.android.gms.internal.play_billing.u_2.h("ProxyBillingActivityV2", "External offer dialog finished with resultCode: " + e.x + " and billing's responseCode: " + code)
        }
        activity.finish()
    }

    override fun e(): b1.a0_2 { return value as b1.b0_2 }

    /**
     * Examples: f(-5) = 0 and f(0) = -1.
     */
    override fun f(j: Long): Int = if (j < 0) 0 else -1

    override fun g(index: Int): Long {
        I4.a_2.c(index == 0)
        return 0
    }

    override fun getSize(): Long = 0

    override fun h(index: Int): Int {
        var adjusted = index
        val x = value as H5.H_2
        // With x.x = 3, x.Y = 5 and x.Z = 7: indices below 3 stay as they are, h(3) = 2, h(4) = 3,
        // h(6) = 4 and h(8) = 6, and anything above 8 is clamped to 7.
        if (index > x.x - 1) {
            if (index <= x.Y - 1) {
                adjusted = index - 1
            } else if (index <= x.Z + 1) {
                adjusted = index - 2
            } else {
                adjusted = x.Z
            }
        }
        return adjusted
    }

    override fun i(x: Long): List<*> {
        // Any non-negative x returns the wrapped list itself; a negative x returns an immutable
        // empty list.
        return if (x >= 0L) value as List<*> else Collections.emptyList<Any>()
    }

    override fun setUri(uri: Uri?) {
        N4.h_2.v(value as ContentInfo.Builder, uri)
    }

    override fun k(arg0: Long) {}

    override fun l(): b1.z0_2 {
        return b1.U_2(b1.d0_2.e(value as b1.b0_2))
    }

    override fun m(): Int = 1

    override fun setFlags(flags: Int) {
        N4.h_2.u(value as ContentInfo.Builder, flags)
    }

    override fun o(bVar: d7.b_2, packet: S6.j_2, subs: Map<*, *>, seqNo: Long) { (value as K6.g_2).d(bVar, packet, subs, seqNo) }

    override fun onFailure(arg0: lf.e, th: Throwable) {
        @Suppress("UNCHECKED_CAST")
        val continuation = value as Ad.l_2<Any?>
        // Resumes the continuation with the failure, so the suspended caller sees th thrown.
        continuation.resumeWith(Result.failure(th))
    }

    override fun onResponse(arg0: lf.e, response: lf.O_2) {
        @Suppress("UNCHECKED_CAST")
        val continuation = value as Ad.l_2<Any?>
        // Each branch resumes the continuation exactly once. It resumes with the body when
        // response.a.i() holds and a body exists, with a Qc.h_2 failure whose message uses
        // invocation.a.name and invocation.c.name when the body is null, and otherwise with Ad.v_2
        // wrapping the response.
        if (response.a.i()) {
            val body = response.b
            if (body == null) {
                val request = arg0.request()
                // The request must carry an lf.s_2 tag; if the tag is absent, the !! throws
                // NullPointerException.
                val invocation = lf.s_2::class.java.cast(request.e[lf.s_2::class.java])!!
                continuation.resumeWith(Result.failure(Qc.h_2("Response from " + invocation.a.name + "." + invocation.c.name
                        + " was null but response body type was declared as non-null")))
            } else {
                continuation.resumeWith(Result.success(body))
            }
        } else {
            continuation.resumeWith(Result.failure(Ad.v_2(response)))
        }
    }

    override fun p(index: Int): Int {
        val x = value as H5.H_2
        // With x.x = 3, x.Y = 5 and x.Z = 7: p(2) = 2, p(3) = 4, p(5) = 7 and p(7) = 9, and any
        // index above 7 also gives 9.
        return when {
            index < x.x -> index
            index < x.Y -> index + 1
            index <= x.Z -> index + 2
            else -> x.Z + 2
        }
    }

    fun getBoolean(key: String): Boolean {
        val rawValue = getRawValue(key)
        // parseBoolean ignores case and returns false for null, so "1", "true" and "TRUE" give
        // true, while "yes", "0" and a missing key give false.
        return "1" == rawValue || java.lang.Boolean.parseBoolean(rawValue)
    }

    override fun r(arg0: d7.b_2): Boolean {
        return false
    }

    override fun s(arg0: d7.b_2): d7.c_2? {
        return null
    }

    override fun responseType(): Type {
        return (value as Type)
    }

    override fun t(arg0: N8.h_2) {
        (value as CountDownLatch).countDown()
    }

    fun getExtras2(): Bundle =
        (value as ViewStructure).extras

    @Suppress("UNCHECKED_CAST")
    fun resolveFeatureCombination(useCases: Set<*>, list: Set<*>, newList: ArrayList<*>, i: Int, list2: List<*>): Z0.e {
        // This is the base case, reached after every entry of newList has been decided. list and
        // list2 are merged by Rc.O_2.v0 into one candidate set, and that set is checked.
        if (i >= newList.size) {
            val featureList: LinkedHashSet<*> = Rc.O_2.v0(list, list2)
            O2.c_2.B("DefaultFeatureCombinationResolver",
                "getFeatureListResolvedByPriority: features = ${featureList}, useCases = $useCases")
            val resolver = value as b1.A_2
            // apply the candidate features while checking support, then reset them
            for (useCase in useCases as Set<V0.g0_2>) {
                // Each use case gets its own copy of the candidates for the resolver.j check.
                // Afterwards f is reset to empty, so a rejected candidate set does not stay on the
                // use cases.
                useCase.f = HashSet(featureList)
            }
            val isList = resolver.j(ArrayList<Any?>(useCases))
            for (useCase in useCases) {
                useCase.f = HashSet(Collections.emptySet<Any?>())
            }
            return if (isList) Z0.a_2(P5.o_2(14, useCases, featureList)) else Z0.b_2.a
        }
        // Depth-first search that explores the branch with newList[i] passed through J0 before the
        // branch without it. It returns the first Z0.a_2 found, so 2 entries mean at most 4 leaf
        // checks.
        val resolveFeatureCombination = resolveFeatureCombination(useCases, list, newList, i + 1, Rc.r_2.J0(list2, newList.get(i)))
        return if (resolveFeatureCombination is Z0.a_2) {
            return resolveFeatureCombination
        } else {
            resolveFeatureCombination(useCases, list, newList, i + 1, list2)
        }
    }

    /**
     * @param key The notification parameter key whose value is expected to be an int
     * @return Value of the parameter, or null if not found or not a valid int
     */
    fun getInteger(key: String): Int? {
        val rawValue = getRawValue(key)
        if (!TextUtils.isEmpty(rawValue)) {
            try {
                // toInt accepts an optional sign, so "12" gives 12. "1.5" or a value outside the
                // Int range is logged and yields null.
                return rawValue!!.toInt()
            } catch (e: NumberFormatException) {
                Log.w("NotificationParams", "Couldn't parse value of " + stripNotificationPrefix(key) + "(" + rawValue + ") into an int")
            }
        }
        return null
    }

    fun getJsonArray(key: String): JSONArray? {
        val rawValue = getRawValue(key)
        if (!TextUtils.isEmpty(rawValue)) {
            try {
                // A value that is not a JSON array, such as an object, is logged and yields null.
                return JSONArray(rawValue!!)
            } catch (e: JSONException) {
                Log.w("NotificationParams", "Malformed JSON for key " + stripNotificationPrefix(key) + ": " + rawValue + ", falling back to default")
            }
        }
        return null
    }

    fun getLocalizedString(res: Resources, res_pkg: String, key: String): String? {
        val rawValue = getRawValue(key)
        if (!TextUtils.isEmpty(rawValue)) {
            return rawValue
        }
        // Falls back to the _loc_key companion key; getRawValue applies its long-prefix fallback
        // to this key too.
        val locKey = getRawValue(key + "_loc_key")
        if (TextUtils.isEmpty(locKey)) {
            return null
        }
        val resId = res.getIdentifier(locKey, "string", res_pkg)
        // getIdentifier returns 0 when res_pkg has no string resource with that name.
        if (resId == 0) {
            Log.w("NotificationParams", stripNotificationPrefix(key + "_loc_key") +
                    " resource not found: " + key + " Default value will be used.")
            return null
        }
        val obj = getJsonArray(key + "_loc_args")
        val args = if (obj == null) null else Array(obj.length()) { i -> obj.optString(i) }
        // Without _loc_args the resource string is returned unformatted. With args ["7"], a
        // resource "Hi %1$s" becomes "Hi 7". A format that needs more arguments than given is
        // logged and yields null.
        return if (args == null) res.getString(resId) else {
            try {
                res.getString(resId, *args)
            } catch (e: MissingFormatArgumentException) {
                Log.w("NotificationParams", "Missing format argument for " + stripNotificationPrefix(key) + ": " +
                        Arrays.toString(args) + " Default value will be used.", e)
                null
            }
        }
    }

    /**
     * Returns the notification parameter stored under [key].
     */
    fun getRawValue(key: String): String? {
        val x = value as Bundle
        var theKey = key
        // An exact key always wins. If "gcm.n.title" is absent but "gcm.notification.title" is
        // present, the long form is read; if neither exists, getString returns null.
        if (!x.containsKey(theKey)) {
            // fall back to the "gcm.notification." form of a "gcm.n." key
            if (theKey.startsWith("gcm.n.")) {
                val msgKey = if (theKey.startsWith("gcm.n.")) theKey.replace("gcm.n.", "gcm.notification.") else theKey
                if (x.containsKey(msgKey)) {
                    theKey = msgKey
                }
            }
        }
        return x.getString(theKey)
    }

    private fun initFor(what: Int) {
        // Each code chooses what value becomes; any code other than 2, 5 and 10 falls through to
        // m0.q_2(20).
        when (what) {
            2 -> initWithRegistry(b1.b0_2.h())
            5 -> value = CopyOnWriteArrayList<Any?>()
            10 -> {
                value = androidx.lifecycle.O_2(0)
                HashMap<Any?, Any?>()
            }
            else -> value = m0.q_2(20)
        }
    }

    /**
     * Stores [registry] and fills in the image-capture defaults: target class and a generated
     * default name when none is set.
     */
    private fun initWithRegistry(registry: b1.b0_2) {
        value = registry
        // If registry.i throws IllegalArgumentException, the option is treated as absent.
        val targetClassConfig = (try {
            registry.i(f1.k_2.e0)
        } catch (e: IllegalArgumentException) {
            null
        }) as Class<*>?
        if (targetClassConfig != null && targetClassConfig != V0.D_2::class.java) {
            throw IllegalArgumentException("Invalid target class configuration for " +
                    this + ": " + targetClassConfig)
        }
        registry.n(b1.z0_2.P, b1.B0_2.IMAGE_CAPTURE)
        registry.n(f1.k_2.e0, V0.D_2::class.java)

        val usageIdentifier = try {
            registry.i(f1.k_2.d0)
        } catch (e: IllegalArgumentException) {
            null
        }
        // A name is generated only when none exists, so a preset one is kept, and each registry
        // without one gets its own canonicalName-UUID id.
        if (usageIdentifier == null) {
            val className = V0.D_2::class.java.canonicalName
            val defaultConfigId = className + "-" + UUID.randomUUID()
            registry.n(f1.k_2.d0, defaultConfigId)
        }
    }

}
