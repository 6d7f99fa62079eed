/*
 * Pairs a submission type with a flag; both cases set true.
 */
package com.wc.mobile.info.vm

sealed class NeedGeo(val type: InfoSubmitType, val isNeed: Boolean) {
    object DRAFT : NeedGeo(InfoSubmitType.AddDraft, true)
    object INFO : NeedGeo(InfoSubmitType.AddInfo, true)
}
