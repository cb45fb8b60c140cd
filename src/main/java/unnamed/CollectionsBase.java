package unnamed;

/**
 * Base of the collection helpers; it holds nothing to inherit.
 */
public class CollectionsBase {
}
