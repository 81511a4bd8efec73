/*
 * Pairs an OkHttp Request with its Response; either may be null.
 */
package re

import okhttp3.Response
import okhttp3.Request

class b_2(@JvmField val a: Request?, @JvmField val b: Response?)
