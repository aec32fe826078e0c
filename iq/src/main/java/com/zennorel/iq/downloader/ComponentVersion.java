package com.zennorel.iq.downloader;

import java.util.Objects;

/**
 * A file path with its version, as one line of the versions file lists it. Two with the same path
 * and version are equal, so the versions already installed can be told from the new ones.
 */
public class ComponentVersion {

  private final String filePath;
  private final String version;

  public ComponentVersion(String filePath, String version) {
    this.filePath = filePath;
    this.version = version;
  }

  public String getFilePath() {
    return filePath;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof ComponentVersion)) {
      return false;
    }
    final ComponentVersion other = (ComponentVersion) o;
    return filePath.equals(other.filePath) && version.equals(other.version);
  }

  @Override
  public int hashCode() {
    return Objects.hash(filePath, version);
  }

}
