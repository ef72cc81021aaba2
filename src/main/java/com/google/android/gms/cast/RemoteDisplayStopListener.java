package com.google.android.gms.cast;

import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

final class RemoteDisplayStopListener implements OnCompleteListener<Void> {
  private CastRemoteDisplayLocalService service;

  RemoteDisplayStopListener(CastRemoteDisplayLocalService service) {
    this.service = service;
  }

  @Override
  public final void onComplete(@NonNull Task<Void> task) {
    // Only the logged message depends on the outcome.
    if (!task.isSuccessful()) {
      this.service.zzdn("Unable to stop the remote display, result unsuccessful");
    } else {
      this.service.zzdn("remote display stopped");
    }

    // Runs on both success and failure, always passing null.
    CastRemoteDisplayLocalService.access$3700(this.service, null);
  }
}
