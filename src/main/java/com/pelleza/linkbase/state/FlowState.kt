/*
 * FlowState offers its single configuration as a one-item stream that then completes; SessionState
 * holds nothing.
 */
package com.pelleza.linkbase.state

import com.pelleza.linkbase.models.LinkConfigurationState
import io.reactivex.Observable

/**
 * The configuration the link screen shows.
 */
class FlowState(configuration: LinkConfigurationState) {
    val config: Observable<LinkConfigurationState> = Observable.just(configuration)
}

class SessionState
