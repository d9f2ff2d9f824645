/*
 * Empty class with no fields or methods, so it holds no state.
 */
package ElleVio;

public class CEletrieMeasure {
}
