package com.mx.solravel.pager

import com.mx.solravel.MXBaseSimpleAdapt

/** The adapter of a banner pager: one page per item of list. */
abstract class MXBannerAdapt<T> : MXBaseSimpleAdapt<T>()
