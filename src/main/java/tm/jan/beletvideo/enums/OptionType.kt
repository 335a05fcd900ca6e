package tm.jan.beletvideo.enums

/**
 * Kind of row in a bottom sheet of options.
 */
enum class OptionType {
    DEFAULT,
    SELECTABLE,
    DROPDOWN,
    TOGGLE,
    ANOTHER,
    SWITCH,
    MAIN
}
