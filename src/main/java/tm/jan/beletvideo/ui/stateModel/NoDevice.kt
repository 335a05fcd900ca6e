/*
 * Device list row with no fields, marked with the no-device type code.
 */
package tm.jan.beletvideo.ui.stateModel

class NoDevice : ListDevice(NO_DEVICE)
