package re

import pe.a0_2
import pe.w_2

class b_2(@JvmField val a: w_2?, @JvmField val b: a0_2?)
