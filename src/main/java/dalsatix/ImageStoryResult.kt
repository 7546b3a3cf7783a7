package dalsatix

import app.imagestory2.ImageStory
import app.result.Result

/** The states of one image story load (Loading, then Success with the story or Failure). */
typealias ImageStoryResult = Result<ImageStory>
