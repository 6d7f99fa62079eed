package com.calravio.core.liveeventbus.core

// The event type the app posts, as served by LiveEventBus (io.github.jeremyliao:live-event-bus-x).
typealias LiveEvent = com.jeremyliao.liveeventbus.core.LiveEvent
