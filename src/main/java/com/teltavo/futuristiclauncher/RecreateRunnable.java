/*
 * Restarts the launcher activity through Activity.recreate when run, which rebuilds it as a new
 * instance.
 */
package com.teltavo.futuristiclauncher;

class RecreateRunnable implements Runnable {
    final Launcher launcher;

    RecreateRunnable(Launcher _launcher) {
        launcher = _launcher;
    }

    @Override
    public void run() {
        launcher.recreate();
    }
}
