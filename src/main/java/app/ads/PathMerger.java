/*
 * Combines the paths of earlier sibling contents into one Path according to a MergePaths mode.
 * processItems must run first: it takes every ContentNode that comes before this node out of the
 * iterated list and keeps those nodes as inputs. getPath then either appends all the inputs or
 * applies Path.op, with input 0 as the first operand and all the other inputs combined as the
 * second. For a group input, each child path is copied and transformed by the group's matrix.
 */
package app.ads;

import android.annotation.TargetApi;
import android.graphics.Path;
import android.os.Build;

import com.airbnb.lottie.model.content.MergePaths;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Merge multiple paths together based on the provided {@link MergePaths.MergePathsMode}.
 */
// Allows us to use the KitKat path API
@TargetApi(Build.VERSION_CODES.KITKAT)
public class PathMerger implements ContentNode, ListIteratorCallback {
  /**
   * Scratch paths that are reused on every call, and each is reset before use, so a Path returned
   * by getPath is overwritten by the next call.
   */
  private final Path tempPath = new Path();
  private final Path opsPath = new Path();
  private final Path resultPath = new Path();
  private final String name;
  private final MergePaths mergePaths;
  /**
   * Filled by processItems; index 0 is the content nearest before this node, and higher indices
   * lie further back in the list.
   */
  private final List<ContentNode> contents = new ArrayList<>();

  public PathMerger(MergePaths mergePaths) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
      throw new IllegalStateException("Merge paths are not supported pre-KitKat.");
    }
    this.name = mergePaths.getName();
    this.mergePaths = mergePaths;
  }

  @Override
  public void processItems(ListIterator<com.airbnb.lottie.animation.content.Content> items) {
    // Step back to this node, then take every earlier content node as a merge input.
    while (items.hasPrevious() && items.previous() != this) {
      // no-op
    }
    // Walking backwards from this node appends earlier items in turn, which is why index 0 ends up
    // being the nearest one.
    while (items.hasPrevious()) {
      com.airbnb.lottie.animation.content.Content content = items.previous();
      if (content instanceof ContentNode) {
        contents.add(((ContentNode) content));
        // Taken inputs are removed from the caller's list, so this node now owns them; items that
        // are not a ContentNode stay in place.
        items.remove();
      }
    }
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public Path getPath() {
    resultPath.reset();
    // A hidden merge returns an empty path and does not fall back to showing the inputs.
    if (mergePaths.isHidden()) {
      return resultPath;
    }
    switch (mergePaths.getMode()) {
      case MERGE:
        mergeAllPaths();
        break;
      case ADD:
        applyPathOp(Path.Op.UNION);
        break;
      case SUBTRACT:
        // REVERSE_DIFFERENCE keeps the second operand minus the first. With list order A, B, then
        // this node, contents is [B, A], so the result is A minus B.
        applyPathOp(Path.Op.REVERSE_DIFFERENCE);
        break;
      case INTERSECT:
        applyPathOp(Path.Op.INTERSECT);
        break;
      case EXCLUDE_INTERSECTIONS:
        applyPathOp(Path.Op.XOR);
        break;
    }
    return resultPath;
  }

  @Override
  public void setContents(List<com.airbnb.lottie.animation.content.Content> parentContents, List<com.airbnb.lottie.animation.content.Content> fullContents) {
    // Each owned input is no longer in the caller's list, so it receives these contents only
    // through this forwarding.
    for (int i = 0; i < contents.size(); i++) {
      contents.get(i).setContents(parentContents, fullContents);
    }
  }

  private void mergeAllPaths() {
    for (int i = 0; i < contents.size(); i++) {
      resultPath.addPath(contents.get(i).getPath());
    }
  }

  @TargetApi(Build.VERSION_CODES.KITKAT)
  private void applyPathOp(Path.Op op) {
    opsPath.reset();
    Path firstPath = tempPath;
    firstPath.reset();
    // Indices from the last down to 1 are collected into opsPath, and index 0 is held back to
    // become the first operand.
    for (int i = contents.size() - 1; i >= 1; i--) {
      ContentNode content = contents.get(i);
      if (content instanceof ShapeContentGroup) {
        ShapeContentGroup contentGroup = (ShapeContentGroup) content;
        List<ContentNode> pathList = contentGroup.getPathContents();
        for (int j = pathList.size() - 1; j >= 0; j--) {
          Path path = new Path(pathList.get(j).getPath());
          // transform applies the group matrix to this copy, not the child's own Path.
          path.transform(contentGroup.getMatrix());
          opsPath.addPath(path);
        }
      } else {
        opsPath.addPath(content.getPath());
      }
    }
    // At least one input is required here, because get(0) throws on an empty list.
    ContentNode lastContent = contents.get(0);
    if (lastContent instanceof ShapeContentGroup) {
      ShapeContentGroup contentGroup = (ShapeContentGroup) lastContent;
      List<ContentNode> pathList = contentGroup.getPathContents();
      for (int i = 0; i < pathList.size(); i++) {
        Path path = new Path(pathList.get(i).getPath());
        path.transform(contentGroup.getMatrix());
        firstPath.addPath(path);
      }
    } else {
      firstPath.set(lastContent.getPath());
    }
    // The operation writes its result into resultPath, replacing the empty path left by the
    // earlier reset.
    resultPath.op(firstPath, opsPath, op);
  }
}
