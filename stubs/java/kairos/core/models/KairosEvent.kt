// Stand-in for the paywall event codes of the company SDK kairos.core.models (none is here), as
// published on manager.eventbus.EventBus.
package kairos.core.models

enum class KairosEvent(val value: Int) { PAYWALL_OPENED(1), CLOSED(2), CANCELED(3) }
