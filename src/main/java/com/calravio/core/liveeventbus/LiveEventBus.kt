package com.calravio.core.liveeventbus

// The event bus the app calls, as served by LiveEventBus (io.github.jeremyliao:live-event-bus-x).
typealias LiveEventBus = com.jeremyliao.liveeventbus.LiveEventBus
