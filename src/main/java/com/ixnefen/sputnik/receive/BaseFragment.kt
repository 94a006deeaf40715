package com.ixnefen.sputnik.receive

import app.base.BaseAnalyticsFragment

/** The receive screen's base. */
abstract class BaseFragment : BaseAnalyticsFragment()
