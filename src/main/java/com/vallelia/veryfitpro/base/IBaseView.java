package com.vallelia.veryfitpro.base;

/**
 * Marker of a view a presenter reports to.
 */
public interface IBaseView {
}
