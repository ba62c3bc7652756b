/*
 * Drives a sign-in form. Two state flows hold the typed email and password, and submit signs in on
 * a main-thread scope. Depending on the result, it either finishes through the callback or starts
 * the second factor on the account's first device. The message flow carries either the failure
 * text or the device prompt. The composable content collects all three flows, so typing writes
 * straight back into them. Each new outcome overwrites the message, while a sign-in that needs
 * nothing more leaves it unchanged.
 */
package login

import ai.x.grok.R
import android.content.Context
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import app.auth.AuthService
import app.auth.model.MfaDevice
import app.result.Failure
import app.result.Success
import auth.mgmt.CreateSessionResponse
import auth.mgmt.MfaDeviceType
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import transitions.ChildStackItem

/**
 * The login root screen: email and password, then, for an account with a second factor, the
 * prompt of its first device. [onSignedIn] runs once a session needs nothing more.
 */
internal class LoginComponent(
    componentContext: ComponentContext,
    private val context: Context,
    private val auth: AuthService,
    private val domain: String,
    private val onSignedIn: () -> Unit,
) : ChildStackItem, ComponentContext by componentContext {
    /**
     * The scope is tied to the component's lifecycle, so a sign-in still in flight is cancelled
     * when the component is destroyed. Immediate main dispatch lets the state updates land without
     * being re-posted.
     */
    private val scope = coroutineScope(Dispatchers.Main.immediate)

    val email = MutableStateFlow("")
    val password = MutableStateFlow("")

    /** What the screen says under the form: a failed sign-in, or the second factor's prompt. */
    val message = MutableStateFlow<String?>(null)

    fun submit() {
        scope.launch {
            // Only the email is trimmed; the password is sent exactly as typed, so leading or
            // trailing spaces in it count.
            when (val outcome = auth.signIn(email.value.trim(), password.value)) {
                is Success -> {
                    // The success value is read as a session response, and its mfa flag and device
                    // list decide the next step.
                    val session = outcome.value as CreateSessionResponse
                    val device = session.mfa_devices.firstOrNull()
                    // Example: mfa_required set to true with an empty device list still calls
                    // onSignedIn, because there is no device to prompt.
                    if (!session.mfa_required || device == null) {
                        onSignedIn()
                    } else {
                        // The wire device is copied field by field into the auth model's MfaDevice
                        // before startMfa receives it.
                        startMfa(MfaDevice(device.id, device.name, device.type, device.last_used))
                    }
                }
                is Failure -> message.value = context.getString(R.string.login_failed)
            }
        }
    }

    private suspend fun startMfa(device: MfaDevice) {
        // Only WebAuthn devices get the WebAuthn prompt; every other device type gets the TOTP
        // wording.
        val prompt = if (device.type == MfaDeviceType.WEB_AUTHN) R.string.login_mfa_webauthn else R.string.login_mfa_totp
        // The prompt appears only after the backend accepts the start; a failed start shows the
        // same generic text as a failed sign-in.
        message.value = when (auth.startMfa(device, domain)) {
            is Success -> context.getString(prompt, device.name)
            is Failure -> context.getString(R.string.login_failed)
        }
    }

    /**
     * Each text field writes to its flow directly and reads the collected value back, so the flows
     * are the only source of the form's text.
     */
    override val content: @Composable SharedTransitionScope.(Modifier) -> Unit = { modifier ->
        val email by email.collectAsState()
        val password by password.collectAsState()
        val message by message.collectAsState()
        Column(modifier) {
            Text(stringResource(R.string.root_login))
            OutlinedTextField(email, { this@LoginComponent.email.value = it }, label = { Text(stringResource(R.string.login_email)) })
            OutlinedTextField(
                password,
                { this@LoginComponent.password.value = it },
                label = { Text(stringResource(R.string.login_password)) },
                visualTransformation = PasswordVisualTransformation(),
            )
            Button(::submit) { Text(stringResource(R.string.login_submit)) }
            // Nothing appears under the button until a submit has set a message.
            message?.let { Text(it) }
        }
    }
}
