package utils

import android.os.Build

/** UsbDevice names its manufacturer and product from Lollipop on. */
fun supportsUsbDeviceDetails(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
