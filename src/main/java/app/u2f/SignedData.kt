/*
 * When called, turns the client data and the authentication response into the request body that
 * finishes a U2F login.
 */
package app.u2f

import android.util.Base64
import auth.request.U2fAuthenticationFinishRequest
import com.google.gson.Gson
import com.valrevia.authenticator.common.u2f.AuthenticationResponse
import com.valrevia.authenticator.common.u2f.ClientData
import java.nio.charset.StandardCharsets
import java.util.concurrent.Callable

/**
 * The answer to a login event: the client data JSON and the signed response, each in URL-safe
 * Base64 without padding.
 */
class SignedData(
  private val gson: Gson,
  private val clientData: ClientData,
  private val signed: AuthenticationResponse
) : Callable<U2fAuthenticationFinishRequest> {

  override fun call(): U2fAuthenticationFinishRequest {
    // URL_SAFE uses '-' and '_' in place of '+' and '/', and NO_WRAP keeps each string on one
    // line.
    val flags = Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
    return U2fAuthenticationFinishRequest(
      clientData = Base64.encodeToString(gson.toJson(clientData).toByteArray(StandardCharsets.UTF_8), flags),
      signatureData = Base64.encodeToString(signed.rawData(), flags)
    )
  }
}
