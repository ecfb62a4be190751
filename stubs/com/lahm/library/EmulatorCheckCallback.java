// Stand-in for EasyProtector's EmulatorCheckCallback (com.lahm.library), not served here: told what
// the emulator check found.
package com.lahm.library;

public interface EmulatorCheckCallback {
    void findEmulator(String emulatorInfo);
}
