/*
 * Six carriers, each with a display name, dial code and highlight flag; dial codes repeat, so one
 * can't identify a carrier.
 */
package carrier

enum class CarrierProvider(val providerName: String, val dialNumber: String, val isHighLighted: Boolean) {
    XL("XL", "*123#", isHighLighted = false),
    TELKOMSEL("Telkomsel", "*888#", isHighLighted = true),
    INDOSAT("Indosat", "*123#", isHighLighted = false),
    SMARTFEN("Smartfen", "*999#", isHighLighted = true),
    TRI("Tri", "*999#", isHighLighted = false),
    AXIS("Axis", "*888#", isHighLighted = true)
}
