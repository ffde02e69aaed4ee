package unnamed;

/**
 * Parameter type that tells MessageInfo's private constructors apart; only null is passed.
 */
final class Marker {
}
