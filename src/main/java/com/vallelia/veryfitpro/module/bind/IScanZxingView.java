/*
 * Marker view type that adds no methods to IBaseView.
 */
package com.vallelia.veryfitpro.module.bind;

import com.vallelia.veryfitpro.base.IBaseView;

public interface IScanZxingView extends IBaseView {
}
