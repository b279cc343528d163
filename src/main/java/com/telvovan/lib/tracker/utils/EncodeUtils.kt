package com.telvovan.lib.tracker.utils
