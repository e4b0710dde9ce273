package app.flash;

/**
 * Marks the fragments that MainActivity shows as effect pages.
 */
public interface PageContent {
}
