{"modelData":{},"buwei":{"layoutFile":"http://www.courseware.example/cad/layout.json"}}
