/*
 * Abstract subclass of BaseDealNFragment that adds no members of its own.
 */
package com.nordelia.app.fragment.B;

public abstract class BaseDealCNFragment extends BaseDealNFragment {
}
