package com.torbelor.psmaster.doutu;

/**
 * A presenter contains view logic
 */
interface IPresenter {
    /**
     * Paired with destroy: start begins the presenter's work and destroy ends it.
     */
    void start();
    void destroy();
}
