package com.ixnefen.sputnik.importing

import app.base.BaseAnalyticsFragment

/** The base of the import and create screens. */
abstract class BaseFragment : BaseAnalyticsFragment()
