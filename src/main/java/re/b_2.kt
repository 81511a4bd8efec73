package re

import okhttp3.Response as a0_2
import okhttp3.Request as w_2

class b_2(@JvmField val a: w_2?, @JvmField val b: a0_2?)
